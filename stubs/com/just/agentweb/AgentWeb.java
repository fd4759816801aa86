// Stand-in for AgentWeb: puts a real android.webkit.WebView, with a progress bar, into the given parent.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final WebView webView;
    private final AbsAgentWebSettings settings;
    private final FrameLayout frame;
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    /**
     * Unlike AgentWeb, which makes its own WebView when none is given, this stub needs setWebView
     * and setAgentWebParent before createAgentWeb, or it throws a NullPointerException.
     */
    private AgentWeb(Builder builder) {
        webView = builder.webView;
        settings = builder.settings;
        frame = new FrameLayout(webView.getContext());
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.indicator) {
            ProgressBar bar = new ProgressBar(webView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
            frame.addView(bar, new FrameLayout.LayoutParams(-1, (int) (3 * webView.getResources().getDisplayMetrics().density)));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    bar.setProgress(newProgress);
                    bar.setVisibility(newProgress < 100 ? ProgressBar.VISIBLE : ProgressBar.GONE);
                }
            });
        }
        webView.setWebViewClient(builder.client != null ? builder.client : new android.webkit.WebViewClient());
        builder.parent.addView(frame, builder.layoutParams);
    }

    /**
     * This stub ignores the fragment, whereas AgentWeb takes its activity and lifecycle from it.
     */
    public static Builder with(Fragment fragment) {
        return new Builder();
    }

    public AgentWeb ready() {
        if (settings != null) {
            settings.toSetting(webView);
            settings.bindAgentWebSupport(this);
        }
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            if (frame.getParent() != null) {
                ((ViewGroup) frame.getParent()).removeView(frame);
            }
            webView.destroy();
        }
    }

    public static class Builder {
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private WebView webView;
        private AbsAgentWebSettings settings;
        private WebViewClient client;

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.client = client;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
