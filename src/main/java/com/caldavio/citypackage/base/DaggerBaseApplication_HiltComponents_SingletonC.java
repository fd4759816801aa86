/*
 * Builds the dependency graph for the application with Dagger and Hilt. A root singleton component
 * holds the application context module and hands out builders for service and activity-retained
 * components. Activity components in turn produce fragment, view and view-with-fragment
 * components. The view model factory joins an eight-entry key set with an eight-entry provider
 * map, and each provider creates a new view model and a new repository on every request. Only two
 * pieces of state are cached: the retained lifecycle, once per retained component, and each view
 * model provider, once per view model component.
 */
package com.caldavio.citypackage.base;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.caldavio.citypackage.model.repository.HomeRepository;
import com.caldavio.citypackage.model.repository.MineRepository;
import com.caldavio.citypackage.model.repository.MobileBindRepository;
import com.caldavio.citypackage.model.repository.RankRepository;
import com.caldavio.citypackage.model.repository.SplashRepository;
import com.caldavio.citypackage.model.repository.TaskRepository;
import com.caldavio.citypackage.model.repository.UserFeedbackRepository;
import com.caldavio.citypackage.model.repository.WxRelatedRepository;
import com.caldavio.citypackage.ui.activity.JiHuoActivity;
import com.caldavio.citypackage.ui.activity.LoginActivity;
import com.caldavio.citypackage.ui.activity.MainActivity;
import com.caldavio.citypackage.ui.activity.ShareActivity;
import com.caldavio.citypackage.ui.activity.SplashActivity;
import com.caldavio.citypackage.ui.fragment.AnswerFragment;
import com.caldavio.citypackage.ui.fragment.AnswerTaskFragment;
import com.caldavio.citypackage.ui.fragment.AnswerTaskSuccessFragment;
import com.caldavio.citypackage.ui.fragment.ChatFragment;
import com.caldavio.citypackage.ui.fragment.HomeFragment;
import com.caldavio.citypackage.ui.fragment.InviteFriendsFragment;
import com.caldavio.citypackage.ui.fragment.MobileBindFragment;
import com.caldavio.citypackage.ui.fragment.RecommendFragment;
import com.caldavio.citypackage.ui.fragment.UserFeedbackFragment;
import com.caldavio.citypackage.ui.fragment.WithdrawFragment;
import com.caldavio.citypackage.ui.fragment.WithdrawHistoryFragment;
import com.caldavio.citypackage.viewmodel.HomeViewModel;
import com.caldavio.citypackage.viewmodel.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.caldavio.citypackage.viewmodel.MineViewModel;
import com.caldavio.citypackage.viewmodel.MineViewModel_HiltModules_KeyModule_ProvideFactory;
import com.caldavio.citypackage.viewmodel.MobileBindViewModel;
import com.caldavio.citypackage.viewmodel.MobileBindViewModel_HiltModules_KeyModule_ProvideFactory;
import com.caldavio.citypackage.viewmodel.RankViewModel;
import com.caldavio.citypackage.viewmodel.RankViewModel_HiltModules_KeyModule_ProvideFactory;
import com.caldavio.citypackage.viewmodel.SplashViewModel;
import com.caldavio.citypackage.viewmodel.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.caldavio.citypackage.viewmodel.TaskViewModel;
import com.caldavio.citypackage.viewmodel.TaskViewModel_HiltModules_KeyModule_ProvideFactory;
import com.caldavio.citypackage.viewmodel.UserFeedbackViewModel;
import com.caldavio.citypackage.viewmodel.UserFeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.caldavio.citypackage.viewmodel.WxRelatedViewModel;
import com.caldavio.citypackage.viewmodel.WxRelatedViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root of the component tree; every nested component is an inner class, so each one reaches this
 * instance through its enclosing instance rather than through fields of its own.
 */
public final class DaggerBaseApplication_HiltComponents_SingletonC extends BaseApplication_HiltComponents.SingletonC {
  /**
   * The only state held at singleton level; the activity component reads it when it builds the
   * view model factory and needs the application.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Private, so the only way to get an instance is Builder.build, which has already checked that
   * the module is present.
   */
  private DaggerBaseApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Static accessor taking the component explicitly; getHiltInternalFactoryFactory passes the
   * outer instance through it to reach the module.
   */
  public static ApplicationContextModule getApplicationContextModule(
      DaggerBaseApplication_HiltComponents_SingletonC component) {
    return component.applicationContextModule;
  }

  /**
   * Sets nothing on the application, so calling it has no effect.
   */
  @Override
  public void injectBaseApplication(BaseApplication application) {
  }

  /**
   * Returns a new, stateless builder on each call; every build from it yields a separate retained
   * component with its own lifecycle slot.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Each call returns a new builder, which needs a service set before build.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Collects the one required input; build fails if applicationContextModule was never called.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module throws here, at the setter, rather than later when the graph is used.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public BaseApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was skipped.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerBaseApplication_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  /**
   * Needs no inputs, so build can be called at once.
   */
  public final class ActivityRetainedCBuilder implements BaseApplication_HiltComponents.ActivityRetainedC.Builder {
    private ActivityRetainedCBuilder() {
    }

    @Override
    public BaseApplication_HiltComponents.ActivityRetainedC build() {
      // A new retained component is built per call, so two builds never share a lifecycle
      // instance.
      return new DaggerBaseApplication_HiltComponents_SingletonC.ActivityRetainedCImpl();
    }
  }

  /**
   * Requires a service before build; it holds one service at a time, and a second call to service
   * replaces the first.
   */
  public final class ServiceCBuilder implements BaseApplication_HiltComponents.ServiceC.Builder {
    private Service service;

    private ServiceCBuilder() {
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service throws here instead of being stored.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BaseApplication_HiltComponents.ServiceC build() {
      // Fails with IllegalStateException when service was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new DaggerBaseApplication_HiltComponents_SingletonC.ServiceCImpl(service);
    }
  }

  /**
   * The service argument is not stored and the component exposes no members, so building it only
   * checks the argument.
   */
  public final class ServiceCImpl extends BaseApplication_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {

    }
  }

  /**
   * Parent of the activity and view model components; the only state it holds is the lazily
   * created lifecycle.
   */
  public final class ActivityRetainedCImpl extends BaseApplication_HiltComponents.ActivityRetainedC {
    /**
     * The sentinel marks the not-yet-created state; volatile makes a stored lifecycle visible to
     * other threads without taking the lock.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl() {
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast holds because the only value other than the sentinel ever written to the field is
      // the factory's lifecycle.
      return (ActivityRetainedLifecycle) lifecycle();
    }

    // Lazily creates the lifecycle once, using double-checked locking
    private Object lifecycle() {
      // Reads the volatile field once, so the fast path, where the lifecycle already exists, costs
      // one read and takes no lock.
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        // Locks on the sentinel object itself; every thread that saw the sentinel contends for the
        // same monitor.
        synchronized (local) {
          // Re-reads inside the lock because another thread may have stored the lifecycle while
          // this one waited.
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            // DoubleCheck.reentrantCheck throws if a different instance was stored during
            // creation; otherwise the new lifecycle replaces the sentinel.
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      // Every later call returns the same lifecycle object stored on first use.
      return (Object) local;
    }

    /**
     * Builder for an activity component; an activity must be supplied before build.
     */
    public final class ActivityCBuilder implements BaseApplication_HiltComponents.ActivityC.Builder {
      private Activity activity;

      private ActivityCBuilder() {
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // A null activity throws at once rather than being stored.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public BaseApplication_HiltComponents.ActivityC build() {
        // Throws IllegalStateException when activity was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new DaggerBaseApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl(activity);
      }
    }

    /**
     * The activity argument is not kept; the component only hands out child builders and the view
     * model factory.
     */
    public final class ActivityCImpl extends BaseApplication_HiltComponents.ActivityC {
      private ActivityCImpl(Activity activity) {

      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new fragment builder per call; each needs its own fragment before build.
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        // A new view builder per call, needing a view before build.
        return new ViewCBuilder();
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call assembles a new factory from the application taken out of the module, the
        // eight view model keys, a new ViewModelCBuilder, and two empty sets.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(DaggerBaseApplication_HiltComponents_SingletonC.this)), getViewModelKeys(), new ViewModelCBuilder(), Collections.emptySet(), Collections.emptySet());
      }

      private Set<String> getViewModelKeys() {
        // Builds a set sized for exactly eight keys, one per view model; a view model added to
        // getHiltViewModelMap also needs its key added here.
        return SetBuilder.<String>newSetBuilder(8).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MineViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MobileBindViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RankViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TaskViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UserFeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WxRelatedViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
      }

      /**
       * These activity injection methods all have empty bodies, so injecting any of the six
       * activities sets no fields.
       */
      @Override
      public void injectCommonActivity(CommonActivity activity) {
      }

      @Override
      public void injectJiHuoActivity(JiHuoActivity activity) {
      }

      @Override
      public void injectLoginActivity(LoginActivity activity) {
      }

      @Override
      public void injectMainActivity(MainActivity activity) {
      }

      @Override
      public void injectShareActivity(ShareActivity activity) {
      }

      @Override
      public void injectSplashActivity(SplashActivity activity) {
      }

      /**
       * Builder for a plain view component; build fails when no view was given.
       */
      public final class ViewCBuilder implements BaseApplication_HiltComponents.ViewC.Builder {
        private View view;

        private ViewCBuilder() {
        }

        @Override
        public ViewCBuilder view(View view) {
          // A null view throws here.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public BaseApplication_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          // The view is checked but not kept by the built component.
          return new ViewCImpl(view);
        }
      }

      /**
       * Builder for a fragment component; a fragment must be supplied first.
       */
      public final class FragmentCBuilder implements BaseApplication_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        private FragmentCBuilder() {
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          // A null fragment throws at once.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public BaseApplication_HiltComponents.FragmentC build() {
          // Throws IllegalStateException when fragment was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      public final class ViewCImpl extends BaseApplication_HiltComponents.ViewC {
        private ViewCImpl(View view) {

        }
      }

      /**
       * Fragment component; the fragment argument is not stored.
       */
      public final class FragmentCImpl extends BaseApplication_HiltComponents.FragmentC {
        private FragmentCImpl(Fragment fragment) {

        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          // Each call returns a new builder for a view attached to this fragment.
          return new ViewWithFragmentCBuilder();
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Delegates to the enclosing activity component, so fragments see the same keys and
          // provider map, though each call still creates a new factory object.
          return ActivityCImpl.this.getHiltInternalFactoryFactory();
        }

        /**
         * The fragment injection methods below are all empty, so injecting any of the eleven
         * fragments changes nothing.
         */
        @Override
        public void injectInviteFriendsFragment(InviteFriendsFragment fragment) {
        }

        @Override
        public void injectAnswerTaskSuccessFragment(AnswerTaskSuccessFragment fragment) {
        }

        @Override
        public void injectAnswerFragment(AnswerFragment fragment) {
        }

        @Override
        public void injectHomeFragment(HomeFragment fragment) {
        }

        @Override
        public void injectChatFragment(ChatFragment fragment) {
        }

        @Override
        public void injectAnswerTaskFragment(AnswerTaskFragment fragment) {
        }

        @Override
        public void injectWithdrawHistoryFragment(WithdrawHistoryFragment fragment) {
        }

        @Override
        public void injectMobileBindFragment(MobileBindFragment fragment) {
        }

        @Override
        public void injectUserFeedbackFragment(UserFeedbackFragment fragment) {
        }

        @Override
        public void injectWithdrawFragment(WithdrawFragment fragment) {
        }

        @Override
        public void injectRecommendFragment(RecommendFragment fragment) {
        }

        /**
         * Builder for a view nested in a fragment; a view is required before build.
         */
        public final class ViewWithFragmentCBuilder implements BaseApplication_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          private ViewWithFragmentCBuilder() {
          }

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            // A null view throws here.
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public BaseApplication_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            // Throws IllegalStateException when view was never called.
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Holds nothing; the view argument is dropped.
         */
        public final class ViewWithFragmentCImpl extends BaseApplication_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View view) {

          }
        }
      }
    }

    /**
     * A new builder is created each time getHiltInternalFactoryFactory runs, and it must receive a
     * SavedStateHandle before build.
     */
    public final class ViewModelCBuilder implements BaseApplication_HiltComponents.ViewModelC.Builder {
      private SavedStateHandle savedStateHandle;

      private ViewModelCBuilder() {
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle throws at once.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public BaseApplication_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        // The handle is passed to the component, but none of the view model constructors below
        // take it.
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * View model component; each provider field stays null until its getter is first called and is
     * then reused.
     */
    public final class ViewModelCImpl extends BaseApplication_HiltComponents.ViewModelC {
      /**
       * Null until getHomeViewModelProvider runs; volatile, so a stored provider is seen by later
       * reads on any thread.
       */
      private volatile Provider<HomeViewModel> homeViewModelProvider;

      private volatile Provider<MineViewModel> mineViewModelProvider;

      private volatile Provider<MobileBindViewModel> mobileBindViewModelProvider;

      private volatile Provider<RankViewModel> rankViewModelProvider;

      private volatile Provider<SplashViewModel> splashViewModelProvider;

      private volatile Provider<TaskViewModel> taskViewModelProvider;

      private volatile Provider<UserFeedbackViewModel> userFeedbackViewModelProvider;

      private volatile Provider<WxRelatedViewModel> wxRelatedViewModelProvider;

      private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {

      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Maps each fully qualified view model class name to its provider, eight entries; the raw
        // Provider casts let typed providers fit the Map<String, Provider<ViewModel>> type. The
        // map itself is rebuilt per call, while the providers inside it are cached.
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(8).put("com.caldavio.citypackage.viewmodel.HomeViewModel", ((Provider) getHomeViewModelProvider())).put("com.caldavio.citypackage.viewmodel.MineViewModel", ((Provider) getMineViewModelProvider())).put("com.caldavio.citypackage.viewmodel.MobileBindViewModel", ((Provider) getMobileBindViewModelProvider())).put("com.caldavio.citypackage.viewmodel.RankViewModel", ((Provider) getRankViewModelProvider())).put("com.caldavio.citypackage.viewmodel.SplashViewModel", ((Provider) getSplashViewModelProvider())).put("com.caldavio.citypackage.viewmodel.TaskViewModel", ((Provider) getTaskViewModelProvider())).put("com.caldavio.citypackage.viewmodel.UserFeedbackViewModel", ((Provider) getUserFeedbackViewModelProvider())).put("com.caldavio.citypackage.viewmodel.WxRelatedViewModel", ((Provider) getWxRelatedViewModelProvider())).build();
      }

      private HomeViewModel getHomeViewModel() {
        // Each call builds a new HomeViewModel with its own new HomeRepository, so no two view
        // models share a repository.
        return new HomeViewModel(new HomeRepository());
      }

      private MineViewModel getMineViewModel() {
        // A new MineViewModel and MineRepository on each call.
        return new MineViewModel(new MineRepository());
      }

      private MobileBindViewModel getMobileBindViewModel() {
        // A new MobileBindViewModel and MobileBindRepository on each call.
        return new MobileBindViewModel(new MobileBindRepository());
      }

      private RankViewModel getRankViewModel() {
        // A new RankViewModel and RankRepository on each call.
        return new RankViewModel(new RankRepository());
      }

      private SplashViewModel getSplashViewModel() {
        // A new SplashViewModel and SplashRepository on each call.
        return new SplashViewModel(new SplashRepository());
      }

      private TaskViewModel getTaskViewModel() {
        // A new TaskViewModel and TaskRepository on each call.
        return new TaskViewModel(new TaskRepository());
      }

      private UserFeedbackViewModel getUserFeedbackViewModel() {
        // A new UserFeedbackViewModel and UserFeedbackRepository on each call.
        return new UserFeedbackViewModel(new UserFeedbackRepository());
      }

      private WxRelatedViewModel getWxRelatedViewModel() {
        // A new WxRelatedViewModel and WxRelatedRepository on each call.
        return new WxRelatedViewModel(new WxRelatedRepository());
      }

      private Provider<HomeViewModel> getHomeViewModelProvider() {
        // Reads the field once; when it is null, creates a provider with id 0 and stores it, so
        // later calls return that same provider.
        Object local = homeViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(0);
          homeViewModelProvider = (Provider<HomeViewModel>) local;
        }
        return (Provider<HomeViewModel>) local;
      }

      private Provider<MineViewModel> getMineViewModelProvider() {
        Object local = mineViewModelProvider;
        if (local == null) {
          // Id 1 must stay in step with the case in SwitchingProvider.get that returns
          // MineViewModel.
          local = new SwitchingProvider<>(1);
          mineViewModelProvider = (Provider<MineViewModel>) local;
        }
        return (Provider<MineViewModel>) local;
      }

      private Provider<MobileBindViewModel> getMobileBindViewModelProvider() {
        Object local = mobileBindViewModelProvider;
        if (local == null) {
          // Id 2 selects the MobileBindViewModel case in SwitchingProvider.get.
          local = new SwitchingProvider<>(2);
          mobileBindViewModelProvider = (Provider<MobileBindViewModel>) local;
        }
        return (Provider<MobileBindViewModel>) local;
      }

      private Provider<RankViewModel> getRankViewModelProvider() {
        Object local = rankViewModelProvider;
        if (local == null) {
          // Id 3 selects the RankViewModel case in SwitchingProvider.get.
          local = new SwitchingProvider<>(3);
          rankViewModelProvider = (Provider<RankViewModel>) local;
        }
        return (Provider<RankViewModel>) local;
      }

      private Provider<SplashViewModel> getSplashViewModelProvider() {
        Object local = splashViewModelProvider;
        if (local == null) {
          // Id 4 selects the SplashViewModel case in SwitchingProvider.get.
          local = new SwitchingProvider<>(4);
          splashViewModelProvider = (Provider<SplashViewModel>) local;
        }
        return (Provider<SplashViewModel>) local;
      }

      private Provider<TaskViewModel> getTaskViewModelProvider() {
        Object local = taskViewModelProvider;
        if (local == null) {
          // Id 5 selects the TaskViewModel case in SwitchingProvider.get.
          local = new SwitchingProvider<>(5);
          taskViewModelProvider = (Provider<TaskViewModel>) local;
        }
        return (Provider<TaskViewModel>) local;
      }

      private Provider<UserFeedbackViewModel> getUserFeedbackViewModelProvider() {
        Object local = userFeedbackViewModelProvider;
        if (local == null) {
          // Id 6 selects the UserFeedbackViewModel case in SwitchingProvider.get.
          local = new SwitchingProvider<>(6);
          userFeedbackViewModelProvider = (Provider<UserFeedbackViewModel>) local;
        }
        return (Provider<UserFeedbackViewModel>) local;
      }

      private Provider<WxRelatedViewModel> getWxRelatedViewModelProvider() {
        Object local = wxRelatedViewModelProvider;
        if (local == null) {
          // Id 7 selects the WxRelatedViewModel case; ids 0 to 7 must each stay unique across
          // these getters.
          local = new SwitchingProvider<>(7);
          wxRelatedViewModelProvider = (Provider<WxRelatedViewModel>) local;
        }
        return (Provider<WxRelatedViewModel>) local;
      }

      /**
       * One provider class for all eight view models; the id chosen at construction decides which
       * factory method get calls.
       */
      public final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        public SwitchingProvider(int id) {
          // The id is fixed for the provider's lifetime, so one provider always yields the same
          // view model type.
          this.id = id;
        }

        @Override
        public T get() {
          // For example, a provider built with id 3 calls getRankViewModel, and every get returns
          // a new RankViewModel with a new RankRepository.
          switch (id) {
            case 0: // com.caldavio.citypackage.viewmodel.HomeViewModel 
            return (T) getHomeViewModel();

            case 1: // com.caldavio.citypackage.viewmodel.MineViewModel 
            return (T) getMineViewModel();

            case 2: // com.caldavio.citypackage.viewmodel.MobileBindViewModel 
            return (T) getMobileBindViewModel();

            case 3: // com.caldavio.citypackage.viewmodel.RankViewModel 
            return (T) getRankViewModel();

            case 4: // com.caldavio.citypackage.viewmodel.SplashViewModel 
            return (T) getSplashViewModel();

            case 5: // com.caldavio.citypackage.viewmodel.TaskViewModel 
            return (T) getTaskViewModel();

            case 6: // com.caldavio.citypackage.viewmodel.UserFeedbackViewModel 
            return (T) getUserFeedbackViewModel();

            case 7: // com.caldavio.citypackage.viewmodel.WxRelatedViewModel 
            return (T) getWxRelatedViewModel();

            // Any id outside 0 to 7 throws AssertionError carrying that id; the getters above only
            // ever pass ids in that range.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }
}
