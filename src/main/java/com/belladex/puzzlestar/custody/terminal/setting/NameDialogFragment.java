/*
 * Shows a small untitled dialog for editing a name, pre-filled from the "name" argument. The
 * caller must set that argument before showing and supply a NameSubmitCallback through
 * setListener. The confirm and cancel buttons are wired to listener classes in this package that
 * read nameInput and listener directly, which is why those two fields are package-visible.
 * Submission is reported through the callback, while the cancel listener dismisses the dialog.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.belladex.puzzlestar.R;

public class NameDialogFragment extends DialogFragment {
    private View rootView;
    EditText nameInput;
    private Button confirmButton;
    private Button cancelButton;

    NameSubmitCallback listener;

    public final void setListener(NameSubmitCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_name_dialog, container);

        nameInput = (EditText) rootView.findViewById(R.id.name_input);
        confirmButton = (Button) rootView.findViewById(R.id.name_confirm);
        cancelButton = (Button) rootView.findViewById(R.id.name_cancel);

        // getArguments() returns arguments only if the caller set them, so showing this dialog
        // without a Bundle fails here.
        nameInput.setText(getArguments().getString("name"));
        confirmButton.setOnClickListener(new NameDialogConfirmListener(this));
        cancelButton.setOnClickListener(new NameDialogCancelListener(this));

        // Runs while the dialog window has no content yet, which requestWindowFeature requires; it
        // removes the title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }
}
