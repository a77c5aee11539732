/*
 * Dialog with a name field and a number field, used both to add and to edit an entry. The "state"
 * argument picks the mode. With 0 the dialog is titled for adding and the fields stay empty; any
 * other value prefills them from the "name" and "phone" arguments. Confirm goes through
 * DialogSubmitClickListener, which validates the fields and calls callback, and cancel goes
 * through DialogDismissClickListener. Submitting doesn't close the dialog; the add and update
 * listeners do that after a successful reply.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belladex.puzzlestar.R;

public class QuasiDialogFragment extends DialogFragment {

    /**
     * Package-visible so the click listeners can read the fields and set errors on them.
     */
    EditText nameEdit;
    EditText phoneEdit;

    private Button confirmButton;
    private Button cancelButton;
    private TextView titleView;
    private View rootView;

    /**
     * Set through setCallback; DialogSubmitClickListener calls it once both fields are non-empty.
     */
    SubmitCallback callback;

    public final void setCallback(SubmitCallback callback){
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dialog_quasi, container);
        titleView = (TextView) rootView.findViewById(R.id.title);
        nameEdit = (EditText) rootView.findViewById(R.id.about_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.about_version);

        confirmButton = (Button) rootView.findViewById(R.id.positive);
        cancelButton = (Button) rootView.findViewById(R.id.negative);

        // Both launchers set arguments; a missing "state" reads as 0, the add mode.
        int mode = getArguments().getInt("state");
        if(mode == 0) {
            titleView.setText("添加");
        }else{
            titleView.setText("编辑");
            nameEdit.setText(getArguments().getString("name"));
            phoneEdit.setText(getArguments().getString("phone"));
        }

        confirmButton.setOnClickListener(new DialogSubmitClickListener(this));
        cancelButton.setOnClickListener(new DialogDismissClickListener(this));

        // Removes the default dialog title, since the layout has its own title view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }
}
