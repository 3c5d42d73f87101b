/*
 * Routes ghost-view creation and removal by platform version. API level 28 exactly uses
 * GhostViewApi28. Every other level, including 29 and above, uses GhostViewApi14.
 */
package mivevan;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class GhostViewUtils {

    public static GhostView addGhost(View view, ViewGroup viewGroup,
            Matrix matrix) {

        if(Build.VERSION.SDK_INT == 28){
            return GhostViewApi28.addGhost(view, viewGroup, matrix);
        }else{
            return GhostViewApi14.addGhost(view, viewGroup, matrix);
        }
    }

    public static void removeGhost(View view) {
        if(Build.VERSION.SDK_INT == 28){
            GhostViewApi28.removeGhost(view);
        }else{
            GhostViewApi14.removeGhost(view);
        }
    }
}
