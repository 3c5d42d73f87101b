/*
 * Declares the two LinearLayout fields, for partial and full cancellation, that its view binder
 * assigns. It also acts as a View.OnClickListener.
 */
package com.np.shreeairlines.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.np.shreeairlines.R;

public class FragmentCancellation extends Fragment implements View.OnClickListener {

    @BindView(R.id.llPartlyCancel)
    public LinearLayout llPartlyCancel;
    @BindView(R.id.llFullCancel)
    public LinearLayout llFullCancel;

    @Override
    public void onClick(View v) {
    }
}
