/*
 * Defines the dependency-injection component tree for the application, with a singleton root and
 * nested subcomponents for services, activity-retained state, activities, ViewModels, fragments
 * and views. Each small builder module names one subcomponent and binds that subcomponent's
 * Builder to the matching Hilt builder interface, which lets the parent component create child
 * instances. The parent-child chain is: SingletonC installs the activity-retained and service
 * builder modules, ActivityRetainedC installs the activity and ViewModel builder modules,
 * ActivityC installs the fragment and view builder modules, and FragmentC installs the
 * view-with-fragment builder module. Injector interfaces on SingletonC, ActivityC and FragmentC
 * let the application and each listed activity or fragment receive field injection.
 */
package com.caldavio.citypackage.base;

import com.caldavio.citypackage.ui.activity.JiHuoActivity_GeneratedInjector;
import com.caldavio.citypackage.ui.activity.LoginActivity_GeneratedInjector;
import com.caldavio.citypackage.ui.activity.MainActivity_GeneratedInjector;
import com.caldavio.citypackage.ui.activity.ShareActivity_GeneratedInjector;
import com.caldavio.citypackage.ui.activity.SplashActivity_GeneratedInjector;
import com.caldavio.citypackage.ui.fragment.AnswerFragment_GeneratedInjector;
import com.caldavio.citypackage.ui.fragment.AnswerTaskFragment_GeneratedInjector;
import com.caldavio.citypackage.ui.fragment.AnswerTaskSuccessFragment_GeneratedInjector;
import com.caldavio.citypackage.ui.fragment.ChatFragment_GeneratedInjector;
import com.caldavio.citypackage.ui.fragment.HomeFragment_GeneratedInjector;
import com.caldavio.citypackage.ui.fragment.InviteFriendsFragment_GeneratedInjector;
import com.caldavio.citypackage.ui.fragment.MobileBindFragment_GeneratedInjector;
import com.caldavio.citypackage.ui.fragment.RecommendFragment_GeneratedInjector;
import com.caldavio.citypackage.ui.fragment.UserFeedbackFragment_GeneratedInjector;
import com.caldavio.citypackage.ui.fragment.WithdrawFragment_GeneratedInjector;
import com.caldavio.citypackage.ui.fragment.WithdrawHistoryFragment_GeneratedInjector;
import com.caldavio.citypackage.viewmodel.HomeViewModel_HiltModules;
import com.caldavio.citypackage.viewmodel.MineViewModel_HiltModules;
import com.caldavio.citypackage.viewmodel.MobileBindViewModel_HiltModules;
import com.caldavio.citypackage.viewmodel.RankViewModel_HiltModules;
import com.caldavio.citypackage.viewmodel.SplashViewModel_HiltModules;
import com.caldavio.citypackage.viewmodel.TaskViewModel_HiltModules;
import com.caldavio.citypackage.viewmodel.UserFeedbackViewModel_HiltModules;
import com.caldavio.citypackage.viewmodel.WxRelatedViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

public final class BaseApplication_HiltComponents {
  /**
   * The private constructor means this class is never instantiated and only serves as a namespace
   * for the nested modules and components.
   */
  private BaseApplication_HiltComponents() {}

  @Module(
      subcomponents = BaseApplication_HiltComponents.ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(BaseApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, so the activity-retained component is always created as a child of
   * the singleton root.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        BaseApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes each activity component a child of the retained
   * component and lets it see retained-scoped bindings.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(BaseApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so ViewModel components share the retained component as
   * their parent with activities, but not activity-scoped bindings.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(BaseApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so views built through this builder see activity bindings but not
   * fragment bindings.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(BaseApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so every fragment component is a child of its host activity's
   * component.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(BaseApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, the only component that can create ViewWithFragmentC.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        BaseApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          BaseApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          BaseApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BaseApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The KeyModules listed here register the eight ViewModel classes that Hilt is allowed to build,
   * while the matching BindsModules in ViewModelC supply the instances. Adding a ViewModel
   * requires an entry in both places, otherwise the factory cannot find or create it.
   */
  @Subcomponent(
      modules = {
          BaseApplication_HiltComponents.ActivityCBuilderModule.class,
          BaseApplication_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          MineViewModel_HiltModules.KeyModule.class,
          MobileBindViewModel_HiltModules.KeyModule.class,
          RankViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          TaskViewModel_HiltModules.KeyModule.class,
          UserFeedbackViewModel_HiltModules.KeyModule.class,
          WxRelatedViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One injector interface per injectable activity is listed here. An activity whose injector is
   * absent from this list gets no field injection. DefaultViewModelFactories.ActivityEntryPoint is
   * the hook through which an activity obtains the Hilt ViewModel factory.
   */
  @Subcomponent(
      modules = {
          BaseApplication_HiltComponents.FragmentCBuilderModule.class,
          BaseApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements CommonActivity_GeneratedInjector,
      JiHuoActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ShareActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          MineViewModel_HiltModules.BindsModule.class,
          MobileBindViewModel_HiltModules.BindsModule.class,
          RankViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          TaskViewModel_HiltModules.BindsModule.class,
          UserFeedbackViewModel_HiltModules.BindsModule.class,
          WxRelatedViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Views created directly under an activity get this component; it has no modules of its own, so
   * its bindings come from ActivityC and its ancestors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One injector interface per injectable fragment, eleven in all, is listed here. A fragment left
   * out of this list receives no injection. The FragmentEntryPoint supplies fragment-level
   * ViewModel factories.
   */
  @Subcomponent(
      modules = BaseApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements AnswerFragment_GeneratedInjector,
      AnswerTaskFragment_GeneratedInjector,
      AnswerTaskSuccessFragment_GeneratedInjector,
      ChatFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      InviteFriendsFragment_GeneratedInjector,
      MobileBindFragment_GeneratedInjector,
      RecommendFragment_GeneratedInjector,
      UserFeedbackFragment_GeneratedInjector,
      WithdrawFragment_GeneratedInjector,
      WithdrawHistoryFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
