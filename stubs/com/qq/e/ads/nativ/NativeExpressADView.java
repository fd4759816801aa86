// Stand-in for the GDT (Youlianghui) SDK: an express ad view; render() fills it with a placeholder that reports exposure on screen, a click when tapped and the close on a long press.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdStandIn;

public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public void render() {
        AdStandIn.post(() -> {
            removeAllViews();
            TextView ad = AdStandIn.placeholder(getContext(), AdStandIn.GDT_COLOR,
                    () -> listener.onADExposure(this), () -> listener.onADClicked(this), () -> listener.onADClosed(this));
            ad.setMinHeight((int) (size.getHeight() * getResources().getDisplayMetrics().density));
            addView(ad);
            listener.onRenderSuccess(this);
        });
    }

    public void destroy() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
