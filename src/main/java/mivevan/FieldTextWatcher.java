package mivevan;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Watches one input field and clears the error shown on it once its text is changed. */
public class FieldTextWatcher implements TextWatcher {
    private final EditText field;

    public FieldTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        field.setError(null);
    }
}
