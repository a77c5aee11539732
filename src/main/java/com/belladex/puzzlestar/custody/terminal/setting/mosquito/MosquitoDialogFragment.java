/*
 * Shows a title-less dialog with one text field and cancel and confirm buttons. The button
 * listeners read inputText and callback directly from this fragment, which is why those fields are
 * package-visible. Before showing it, the caller sets the callback and an arguments bundle holding
 * "state". The caller receives onConfirm or onCancel when a button closes the dialog; closing it
 * any other way calls neither.
 */
package com.belladex.puzzlestar.custody.terminal.setting.mosquito;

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

/**
 * <p/>
 * 灭虫灯输入对话框
 */
public class MosquitoDialogFragment extends DialogFragment {

    EditText inputText;
    private Button cancelButton;
    private Button confirmButton;

    private View contentView;
    MosquitoDialogCallback callback;

    public void setCallback(MosquitoDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Empty public constructor, which the fragment framework needs in order to recreate the
     * fragment.
     */
    public MosquitoDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_mosquito, container);

        inputText = (EditText)contentView.findViewById(R.id.inputText);
        cancelButton = (Button) contentView.findViewById(R.id.btnCancel);
        confirmButton = (Button) contentView.findViewById(R.id.btnConfirm);
        cancelButton.setOnClickListener(new MosquitoCancelClickListener(MosquitoDialogFragment.this));
        confirmButton.setOnClickListener(new MosquitoConfirmClickListener(MosquitoDialogFragment.this));
        // Requested before the dialog receives its content view, which DialogFragment sets after
        // this method returns; requesting a window feature after content is set throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return contentView;
    }

}
