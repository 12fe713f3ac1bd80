/*
 * Builds and immediately shows a full-screen, non-cancelable dialog that confirms going to an
 * outside page identified by the url key or address. The constructor fills a country spinner, sets
 * a heading chosen by url, preselects the country matching pais, and hides the country row for
 * keys where it does not apply. Accept hands the spinner's current country and the unchanged url
 * to the actualizarpagina callback, then closes the dialog; cancel only closes it. All work
 * happens in the constructor, so creating an instance is what shows the dialog.
 */
package muro.contencion.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

public class ConfirmarPaginaExterna {

    /**
     * The country arrives exactly as the spinner shows it, one of the localized strings, together
     * with the url given to the constructor.
     */
    public interface actualizarpagina {
        void resultadopagina(String pais, String url);
    }

    /**
     * Kept in a field because the accept listener runs later, after the constructor has returned.
     */
    private actualizarpagina interfaz;

    public ConfirmarPaginaExterna (final Context context, actualizarpagina ac, String pais, final String url){

        interfaz  = ac;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirmarpaginaexterna);
        // Set after setContentView so the dialog fills the screen in both directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final Button aceptar, cancelar;

        TextView titreferencia = (TextView) dialog.findViewById(R.id.titpreref);
        final Spinner paises = (Spinner) dialog.findViewById(R.id.pais_spinner);
        final TableRow tabla_oculta = (TableRow) dialog.findViewById(R.id.tablerow);
        aceptar = (Button) dialog.findViewById(R.id.aceptar);
        cancelar = (Button) dialog.findViewById(R.id.cancelar);

        // The order here fixes spinner positions 0 to 14, which the pais lookup below must match;
        // adding or moving a country means changing both.
        String[] items = new String[] {context.getString(R.string.argentina),
                                            context.getString(R.string.bolivia),
                                            context.getString(R.string.brasil),
                                            context.getString(R.string.chile),
                                            context.getString(R.string.colombia),
                                            context.getString(R.string.ecuador),
                                            context.getString(R.string.españa),
                                            context.getString(R.string.francia),
                                            context.getString(R.string.guatemala),
                                            context.getString(R.string.honduras),
                                            context.getString(R.string.mexico),
                                            context.getString(R.string.panama),
                                            context.getString(R.string.paraguay),
                                            context.getString(R.string.peru),
                                            context.getString(R.string.uruguay)};

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item_consideraciones, items);
        // The heading chain below compares with url.equals, so url must not be null. A key
        // matching no branch leaves the heading as the layout defines it, and the two
        // reinforcement keys and the four full addresses all share the reinforcement heading.
        paises.setAdapter(adapter);

        //para diferenciar la pagina a la que se desea ir
        if (url.equals("relleno"))
            titreferencia.setText(context.getString(R.string.PreReferencia)+" "+context.getString(R.string.Valrell));
        else if (url.equals("hormigon"))
            titreferencia.setText(context.getString(R.string.PreReferencia)+" "+context.getString(R.string.Valhor));
        else if (url.equals("moldaje"))
            titreferencia.setText(context.getString(R.string.PreReferencia)+" "+context.getString(R.string.Valmold));
        else if (url.equals("gavion"))
            titreferencia.setText(context.getString(R.string.PreReferencia)+" "+context.getString(R.string.Valgav));
        else if (url.equals("reftierraarmada") || url.equals("refgeosintetico"))
            titreferencia.setText(context.getString(R.string.PreReferencia)+" "+context.getString(R.string.Valrefuerzo));
        else if (url.equals("perno"))
            titreferencia.setText(context.getString(R.string.PreReferencia)+" "+context.getString(R.string.Valper));
        else if (url.equals("paramento"))
            titreferencia.setText(context.getString(R.string.PreReferencia)+" "+context.getString(R.string.Valpar));
        else if (url.equals("tablestaca"))
            titreferencia.setText(context.getString(R.string.PreReferencia)+" "+context.getString(R.string.Valtable));
        else if (url.equals("transporte"))
            titreferencia.setText(context.getString(R.string.PreReferencia)+" "+context.getString(R.string.Valtrans));
        else if (url.equals("tirante"))
            titreferencia.setText(context.getString(R.string.PreReferencia)+" "+context.getString(R.string.Valtir));
        else if (url.equals("calculo"))
            titreferencia.setText(context.getString(R.string.Calculos));
        else if (url.equals("version"))
            titreferencia.setText(context.getString(R.string.Version));
        else if (url.equals("terminos"))
            titreferencia.setText(context.getString(R.string.Terminos));
        else if (url.equals("politica"))
            titreferencia.setText(context.getString(R.string.Politica));
        else if (url.equals("cancelar"))
            titreferencia.setText(context.getString(R.string.CancelarSus));
        else if (url.equals("https://www.geoace.com/es/products/Geomallas/ACEGrid%C2%AE-GDE") ||
                url.equals("https://www.geoace.com/es/products/Geomallas/ACEGrid%C2%AE-GG") ||
                url.equals("https://www.geoace.com/es/products/Geotextiles/ACETex%C2%AE-PP") ||
                url.equals("https://www.geoace.com/es/products/Geotextiles/ACETex%C2%AE-PET"))
            titreferencia.setText(context.getString(R.string.PreReferencia)+" "+context.getString(R.string.Valrefuerzo));

        // valor is the spinner index of pais in the same order as items; for example, pais equal
        // to the chile string gives 3. Any pais matching none of the first fourteen names,
        // including an empty string, falls through to 14, the last country.
        int valor;
        if(pais.equals(context.getString(R.string.argentina)))
            valor = 0;
        else
            valor = pais.equals(context.getString(R.string.bolivia)) ? 1 :
                    pais.equals(context.getString(R.string.brasil)) ? 2 :
                            pais.equals(context.getString(R.string.chile)) ? 3 :
                                    pais.equals(context.getString(R.string.colombia)) ? 4 :
                                            pais.equals(context.getString(R.string.ecuador)) ? 5 :
                                                    pais.equals(context.getString(R.string.españa)) ? 6 :
                                                            pais.equals(context.getString(R.string.francia)) ? 7 :
                                                                    pais.equals(context.getString(R.string.guatemala)) ? 8 :
                                                                            pais.equals(context.getString(R.string.honduras)) ? 9 :
                                                                                    pais.equals(context.getString(R.string.mexico)) ? 10 :
                                                                                            pais.equals(context.getString(R.string.panama)) ? 11 :
                                                        pais.equals(context.getString(R.string.paraguay)) ? 12 :
                                                                pais.equals(context.getString(R.string.peru)) ? 13 :14;

        // Selection is set even when the row is hidden below, so a hidden spinner still sends this
        // country to the callback. The row is hidden for reftierraarmada, refgeosintetico, perno,
        // tablestaca, calculo, version, terminos, politica, cancelar and the four full addresses;
        // every other key shows it.
        paises.setSelection(valor);

        //para ocultar el spinner
        if (url.equals("reftierraarmada") || url.equals("perno") || url.equals("refgeosintetico") ||  url.equals("tablestaca") ||  url.equals("calculo") ||
                url.equals("version") || url.equals("terminos") ||  url.equals("politica") || url.equals("cancelar") ||
                url.equals("https://www.geoace.com/es/products/Geomallas/ACEGrid%C2%AE-GDE") ||
                url.equals("https://www.geoace.com/es/products/Geomallas/ACEGrid%C2%AE-GG") ||
                url.equals("https://www.geoace.com/es/products/Geotextiles/ACETex%C2%AE-PP") ||
                url.equals("https://www.geoace.com/es/products/Geotextiles/ACETex%C2%AE-PET"))
            tabla_oculta.setVisibility(View.GONE);
        else
            tabla_oculta.setVisibility(View.VISIBLE);

        // The selected item is read at click time, so the user's last choice is what the callback
        // receives.
        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interfaz.resultadopagina(paises.getSelectedItem().toString(), url);
                dialog.dismiss();
            }
        });

        // Cancel closes without calling the callback, so the caller gets no notice of it.
        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Shown only after every view has been configured.
        dialog.show();
    }
}
