// Stand-in helper shared by the CSJ, GDT and Kuaishou ad SDK stand-ins: main-thread answers and the placeholder ad view.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdStandIn {
    public static final int CSJ_COLOR = 0xFF1E88E5;
    public static final int GDT_COLOR = 0xFF43A047;
    public static final int KS_COLOR = 0xFFFB8C00;
    public static final int ERROR_EMPTY_ID = 40004;
    public static final String ERROR_EMPTY_ID_MSG = "empty code id";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static boolean isEmpty(String id) {
        return id == null || id.trim().isEmpty();
    }

    /** A coloured "AD" view: reports onShow once it is on screen, a tap as onClick, a long press (the ad's close control) as onClose. */
    public static TextView placeholder(Context context, int color, Runnable onShow, Runnable onClick, Runnable onClose) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinHeight(120);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (onShow != null) onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (onClick != null) view.setOnClickListener(v -> onClick.run());
        if (onClose != null) view.setOnLongClickListener(v -> {
            onClose.run();
            return true;
        });
        return view;
    }
}
