/*
 * Sets a view's tooltip text with the platform call from API 26, where View.setTooltipText exists,
 * and with the appcompat helper on older versions.
 */
package mivevan;

import android.os.Build;
import android.view.View;

public class TooltipHelper {
    public static void setTooltip(View v, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= 26) {
            v.setTooltipText(tooltipText);
        } else {
            androidx.appcompat.widget.TooltipCompat.setTooltipText(v, tooltipText);
        }
    }

}
