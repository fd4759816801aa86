// Stand-in for the GDT (Youlianghui) SDK: loadAD answers on the main thread with express ad views, or an error when the id is empty.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(posId)) {
                listener.onNoAD(new AdError(AdStandIn.ERROR_EMPTY_ID, AdStandIn.ERROR_EMPTY_ID_MSG));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            // Exactly max(1, count) views are made, so a count of 0 still gives one, with no
            // network fetch as the SDK makes.
            for (int i = 0; i < Math.max(1, count); i++) views.add(new NativeExpressADView(context, size, listener));
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);
    }
}
