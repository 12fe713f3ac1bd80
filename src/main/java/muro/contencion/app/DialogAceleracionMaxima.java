/*
 * A dialog fragment asks for a maximum acceleration in a text field and reports the result to its
 * host activity. onAttach casts the host to DialogAceleracionMaximaListener before onCreateDialog
 * builds the alert dialog, so the buttons have a listener to call. Cancel calls negative, and
 * apply passes the text, unparsed, to applyTexts.
 */
package muro.contencion.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialogFragment;

public class DialogAceleracionMaxima extends AppCompatDialogFragment{
    public Context context;
    private EditText acelmax;
    private DialogAceleracionMaximaListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.aceleracionmaxima, null);

        // Kept in a field so the positive-button handler can read whatever the user typed when it
        // is pressed.
        acelmax = (EditText) view.findViewById(R.id.acelmax);

        builder.setView(view)
                .setTitle(getString(R.string.OtraAcelMax))
                .setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.negative();
                    }
                })
                .setPositiveButton(getString(R.string.Aplicar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is passed on as typed, possibly empty, except that a lone "."
                        // is passed as empty, which every listener takes as 0.
                        String nacel = acelmax.getText().toString();
                        if (nacel.equals(".")) nacel = "";
                        listener.applyTexts(nacel);
                    }
                });
        return builder.create();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails here, at attach time, rather than at
        // button press. The rethrown message is the host's toString followed by the dialog title
        // string.
        try {
            listener = (DialogAceleracionMaximaListener) context;
        }catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() +
                    getString(R.string.OtraAcelMax));
        }
    }

    /**
     * applyTexts receives the text, which may be empty; negative carries no value.
     */
    public  interface DialogAceleracionMaximaListener {
        void applyTexts(String acelmax);
        void negative();
    }
}
