// Stand-in for AgentWeb's WebViewClient: the platform WebViewClient, set on the WebView as it is.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
