package muro.contencion.app;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Holds four cell arrays of 1000 slots each. The nested listener receives its own arrays through
 * its constructor.
 */
class Tabla2 {
	TextView[] textos1 = new TextView[1000];
	TextView[] textos2 = new TextView[1000];
	TextView[] textos3 = new TextView[1000];
	TextView[] textos4 = new TextView[1000];
	
	// Checks the first bar set against the required areas and shows or hides the next rows.
	class Buttons1OnClickListener implements View.OnClickListener
	{
		Context context;
		TextView fig2;
		TextView fig3;
		TextView fig4;
		TextView fig5;
		TextView fig6;
		TextView fig7;
		TextView fig8;
		Spinner dia1_spinner;
		Spinner dia2_spinner;
		Spinner dia3_spinner;
		Spinner dia4_spinner;
		Spinner dia5_spinner;
		Spinner dia6_spinner;
		Spinner dia7_spinner;
		Spinner dia8_spinner;
		Spinner esp1_spinner;
		TextView esp2_textview;
		TextView esp3_textview;
		TextView esp4_textview;
		TextView esp5_textview;
		TextView esp6_textview;
		TextView esp7_textview;
		TextView esp8_textview;
		TextView asprov1;
		TextView asprov2;
		TextView asprov3;
		TextView asprov4;
		TextView asprov5;
		TextView asprov6;
		TextView asprov7;
		TextView asprov8;
		Button aplicar2;
		Button aplicar3;
		Button aplicar4;
		Button aplicar5;
		Button aplicar6;
		Button aplicar7;
		Button aplicar8;
		TextView ref1;
		TextView ref2;
		TextView ref3;
		TextView ref4;
		TextView ref5;
		TextView ref6;
		TextView ref7;
		TextView ref8;
		TextView ref9;
		TextView ref10;
		TextView ref11;
		TextView ref12;
		TextView ref13;
		TextView ref14;
		TextView ref15;
		TextView ref16;
		TextView ref17;
		TextView long1;
		TextView long2;
		TextView long3;
		TextView long4;
		TextView long5;
		TextView long6;
		TextView long7;
		TextView long8;
		TextView long9;
		TextView long10;
		TextView long11;
		TextView long12;
		TextView long13;
		TextView long14;
		TextView long15;
		TextView long16;
		TextView long17;
		TextView nada20;
		TextView nada21;
		TextView nada22;
		TextView nada23;
		TextView nada24;
		TextView nada25;
		TextView nada26;
		TextView nada27;
		TextView nada28;
		TextView nada29;
		TextView nada30;
		TextView nada31;
		TextView nada32;
		TextView nada33;
		/**
		 * These fields hide the outer class's arrays of the same names. onClick uses only the
		 * arrays passed to the constructor and reads their contents at click time.
		 */
		TextView[] textos1;
		TextView[] textos2;
		TextView[] textos3;
		TextView[] textos4;
		int reff;
		int cont;
		String[] asreqcuerpo;
		double Hm;
		double Bm;
		double a;
		double b;
		double h;
		double esup;
		TextView cuant;

		public Buttons1OnClickListener(Context context, TextView fig2, TextView fig3, TextView fig4, TextView fig5, TextView fig6, TextView fig7, TextView fig8, Spinner dia1_spinner, Spinner dia2_spinner, Spinner dia3_spinner, Spinner dia4_spinner, Spinner dia5_spinner, Spinner dia6_spinner, Spinner dia7_spinner, Spinner dia8_spinner, Spinner esp1_spinner, TextView esp2_textview, TextView esp3_textview, TextView esp4_textview, TextView esp5_textview, TextView esp6_textview, TextView esp7_textview, TextView esp8_textview, TextView asprov1, TextView asprov2, TextView asprov3, TextView asprov4, TextView asprov5, TextView asprov6, TextView asprov7, TextView asprov8, Button aplicar2, Button aplicar3, Button aplicar4, Button aplicar5, Button aplicar6, Button aplicar7, Button aplicar8, TextView ref1, TextView ref2, TextView ref3, TextView ref4, TextView ref5, TextView ref6, TextView ref7, TextView ref8, TextView ref9, TextView ref10, TextView ref11, TextView ref12, TextView ref13, TextView ref14, TextView ref15, TextView ref16, TextView ref17, TextView long1, TextView long2, TextView long3, TextView long4, TextView long5, TextView long6, TextView long7, TextView long8, TextView long9, TextView long10, TextView long11, TextView long12, TextView long13, TextView long14, TextView long15, TextView long16, TextView long17, TextView nada20, TextView nada21, TextView nada22, TextView nada23, TextView nada24, TextView nada25, TextView nada26, TextView nada27, TextView nada28, TextView nada29, TextView nada30, TextView nada31, TextView nada32, TextView nada33, TextView[] textos1, TextView[] textos2, TextView[] textos3, TextView[] textos4, int reff, int cont, String[] asreqcuerpo, double Hm, double Bm, double a, double b, double h, double esup, TextView cuant)
		{
			this.context = context;
			this.fig2 = fig2;
			this.fig3 = fig3;
			this.fig4 = fig4;
			this.fig5 = fig5;
			this.fig6 = fig6;
			this.fig7 = fig7;
			this.fig8 = fig8;
			this.dia1_spinner = dia1_spinner;
			this.dia2_spinner = dia2_spinner;
			this.dia3_spinner = dia3_spinner;
			this.dia4_spinner = dia4_spinner;
			this.dia5_spinner = dia5_spinner;
			this.dia6_spinner = dia6_spinner;
			this.dia7_spinner = dia7_spinner;
			this.dia8_spinner = dia8_spinner;
			this.esp1_spinner = esp1_spinner;
			this.esp2_textview = esp2_textview;
			this.esp3_textview = esp3_textview;
			this.esp4_textview = esp4_textview;
			this.esp5_textview = esp5_textview;
			this.esp6_textview = esp6_textview;
			this.esp7_textview = esp7_textview;
			this.esp8_textview = esp8_textview;
			this.asprov1 = asprov1;
			this.asprov2 = asprov2;
			this.asprov3 = asprov3;
			this.asprov4 = asprov4;
			this.asprov5 = asprov5;
			this.asprov6 = asprov6;
			this.asprov7 = asprov7;
			this.asprov8 = asprov8;
			this.aplicar2 = aplicar2;
			this.aplicar3 = aplicar3;
			this.aplicar4 = aplicar4;
			this.aplicar5 = aplicar5;
			this.aplicar6 = aplicar6;
			this.aplicar7 = aplicar7;
			this.aplicar8 = aplicar8;
			this.ref1 = ref1;
			this.ref2 = ref2;
			this.ref3 = ref3;
			this.ref4 = ref4;
			this.ref5 = ref5;
			this.ref6 = ref6;
			this.ref7 = ref7;
			this.ref8 = ref8;
			this.ref9 = ref9;
			this.ref10 = ref10;
			this.ref11 = ref11;
			this.ref12 = ref12;
			this.ref13 = ref13;
			this.ref14 = ref14;
			this.ref15 = ref15;
			this.ref16 = ref16;
			this.ref17 = ref17;
			this.long1 = long1;
			this.long2 = long2;
			this.long3 = long3;
			this.long4 = long4;
			this.long5 = long5;
			this.long6 = long6;
			this.long7 = long7;
			this.long8 = long8;
			this.long9 = long9;
			this.long10 = long10;
			this.long11 = long11;
			this.long12 = long12;
			this.long13 = long13;
			this.long14 = long14;
			this.long15 = long15;
			this.long16 = long16;
			this.long17 = long17;
			this.nada20 = nada20;
			this.nada21 = nada21;
			this.nada22 = nada22;
			this.nada23 = nada23;
			this.nada24 = nada24;
			this.nada25 = nada25;
			this.nada26 = nada26;
			this.nada27 = nada27;
			this.nada28 = nada28;
			this.nada29 = nada29;
			this.nada30 = nada30;
			this.nada31 = nada31;
			this.nada32 = nada32;
			this.nada33 = nada33;
			this.textos1 = textos1;
			this.textos2 = textos2;
			this.textos3 = textos3;
			this.textos4 = textos4;
			this.reff = reff;
			this.cont = cont;
			this.asreqcuerpo = asreqcuerpo;
			this.Hm = Hm;
			this.Bm = Bm;
			this.a = a;
			this.b = b;
			this.h = h;
			this.esup = esup;
			this.cuant = cuant;
		}

		@Override
		public void onClick(View v) 
		{
			// Spinner items must be numeric strings, since the selected text is parsed directly.
			double diam1 = Double.parseDouble(dia1_spinner.getSelectedItem().toString());
			double dist2 = Double.parseDouble(esp1_spinner.getSelectedItem().toString());
			// Provided area per spacing is pi*100 * (diam1/10)^2 / (4*dist2). For example,
			// diam1=12 and dist2=20 give 314.159*1.44/80 ≈ 5.65. A dist2 of 0 divides by zero and
			// yields Infinity.
			Double areq1 = ((314.159265358979 * Math.pow((diam1 / 10.0), 2))/(4 * dist2));
			// Rounded to two decimals by scaling by 100, rounding, and dividing by 100d.
			asprov1.setText(String.valueOf( Math.round(areq1 * 100) / 100d));
			// A string flag set to "No" once any row fails. Its value is only compared, never
			// shown.
			String cont_no1 = "";
			// Rows 0 to reff+1 are checked, so reff + 2 must not exceed the 1000-slot arrays.
			// Every textos3 cell must hold a parseable number, or the click throws
			// NumberFormatException.
			for (int i = 0; i < reff + 2; i++)
			{
				if (Double.parseDouble(textos3[i].getText().toString()) <= areq1) 
				{
					textos4[i].setText("Ok");
					textos4[i].setBackgroundColor(Color.GREEN);
					textos4[i].setGravity(Gravity.CENTER_HORIZONTAL);
					textos4[i].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
				} else
				{
					textos4[i].setText("No");
					textos4[i].setBackgroundColor(Color.RED);
					textos4[i].setGravity(Gravity.CENTER_HORIZONTAL);
					textos4[i].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
					cont_no1 = "No";
				}
			}
			// If any row fails against the first bar set alone, every later bar set is hidden and
			// only the toast explains why.
			if (cont_no1.equals("No"))
	        {
				fig2.setVisibility(View.GONE);
				fig3.setVisibility(View.GONE);
				fig4.setVisibility(View.GONE);
				fig5.setVisibility(View.GONE);
				fig6.setVisibility(View.GONE);
				fig7.setVisibility(View.GONE);
				fig8.setVisibility(View.GONE);
				dia2_spinner.setVisibility(View.GONE);
				dia3_spinner.setVisibility(View.GONE);
				dia4_spinner.setVisibility(View.GONE);
				dia5_spinner.setVisibility(View.GONE);
				dia6_spinner.setVisibility(View.GONE);
				dia7_spinner.setVisibility(View.GONE);
				dia8_spinner.setVisibility(View.GONE);
				esp2_textview.setVisibility(View.GONE);
				esp3_textview.setVisibility(View.GONE);
				esp4_textview.setVisibility(View.GONE);
				esp5_textview.setVisibility(View.GONE);
				esp6_textview.setVisibility(View.GONE);
				esp7_textview.setVisibility(View.GONE);
				esp8_textview.setVisibility(View.GONE);
				asprov2.setVisibility(View.GONE);
				asprov3.setVisibility(View.GONE);
				asprov4.setVisibility(View.GONE);
				asprov5.setVisibility(View.GONE);
				asprov6.setVisibility(View.GONE);
				asprov7.setVisibility(View.GONE);
				asprov8.setVisibility(View.GONE);
				aplicar2.setVisibility(View.GONE);
				aplicar3.setVisibility(View.GONE);
				aplicar4.setVisibility(View.GONE);
				aplicar5.setVisibility(View.GONE);
				aplicar6.setVisibility(View.GONE);
				aplicar7.setVisibility(View.GONE);
				aplicar8.setVisibility(View.GONE);
				ref4.setVisibility(View.GONE);
				ref5.setVisibility(View.GONE);
				ref6.setVisibility(View.GONE);
				ref7.setVisibility(View.GONE);
				ref8.setVisibility(View.GONE);
				ref9.setVisibility(View.GONE);
				ref10.setVisibility(View.GONE);
				ref11.setVisibility(View.GONE);
				ref12.setVisibility(View.GONE);
				ref13.setVisibility(View.GONE);
				ref14.setVisibility(View.GONE);
				ref15.setVisibility(View.GONE);
				ref16.setVisibility(View.GONE);
				ref17.setVisibility(View.GONE);
				long4.setVisibility(View.GONE);
				long5.setVisibility(View.GONE);
				long6.setVisibility(View.GONE);
				long7.setVisibility(View.GONE);
				long8.setVisibility(View.GONE);
				long9.setVisibility(View.GONE);
				long10.setVisibility(View.GONE);
				long11.setVisibility(View.GONE);
				long12.setVisibility(View.GONE);
				long13.setVisibility(View.GONE);
				long14.setVisibility(View.GONE);
				long15.setVisibility(View.GONE);
				long16.setVisibility(View.GONE);
				long17.setVisibility(View.GONE);
				nada20.setVisibility(View.GONE);
				nada21.setVisibility(View.GONE);
				nada22.setVisibility(View.GONE);
				nada23.setVisibility(View.GONE);
				nada24.setVisibility(View.GONE);
				nada25.setVisibility(View.GONE);
				nada26.setVisibility(View.GONE);
				nada27.setVisibility(View.GONE);
				nada28.setVisibility(View.GONE);
				nada29.setVisibility(View.GONE);
				nada30.setVisibility(View.GONE);
				nada31.setVisibility(View.GONE);
				nada32.setVisibility(View.GONE);
				nada33.setVisibility(View.GONE);
				Toast.makeText(context, R.string.RefCorte, Toast.LENGTH_SHORT).show();
	        } else
			{
				String cont_no2 = "";
				for (int i = 0; i < reff + 2; i++) 
				{
					// A zero or positive difference means row i still lacks area. An exact match
					// of 0 also lands here and is marked No.
					if (Double.parseDouble(asreqcuerpo[i]) - areq1 >= 0) 
					{
						textos1[i].setGravity(Gravity.CENTER_HORIZONTAL);
						textos1[i].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
						textos1[i].setText(String.valueOf(Math.round((Double.parseDouble(asreqcuerpo[i]) - areq1) * 100) / 100d));
						textos2[i].setGravity(Gravity.CENTER_HORIZONTAL);
						textos2[i].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
						textos2[i].setText("No");
						textos2[i].setBackgroundColor(Color.RED);
						cont_no2 = "No";
					} else
					{
						textos1[i].setGravity(Gravity.CENTER_HORIZONTAL);
						textos1[i].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
						textos1[i].setText("0");
						textos2[i].setGravity(Gravity.CENTER_HORIZONTAL);
						textos2[i].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
						textos2[i].setText("Ok");
						textos2[i].setBackgroundColor(Color.GREEN);
					}
				}
				// Any remaining deficit opens the second bar set. It reuses spacing dist2, so esp2
				// is a read-only copy of it.
				if (cont_no2.equals("No"))
				{
					fig2.setVisibility(View.VISIBLE);
					dia2_spinner.setVisibility(View.VISIBLE);
					esp2_textview.setVisibility(View.VISIBLE);
					esp2_textview.setText(String.valueOf(dist2));
					asprov2.setVisibility(View.VISIBLE);
					aplicar2.setVisibility(View.VISIBLE);
					ref4.setVisibility(View.VISIBLE);
					ref5.setVisibility(View.VISIBLE);
					long4.setVisibility(View.VISIBLE);
					long5.setVisibility(View.VISIBLE);
					nada20.setVisibility(View.VISIBLE);
					nada21.setVisibility(View.VISIBLE);
				}else
				{
					fig2.setVisibility(View.GONE);
					dia2_spinner.setVisibility(View.GONE);
					esp2_textview.setVisibility(View.GONE);
					asprov2.setVisibility(View.GONE);
					aplicar2.setVisibility(View.GONE);
					ref4.setVisibility(View.GONE);
					ref5.setVisibility(View.GONE);
					long4.setVisibility(View.GONE);
					long5.setVisibility(View.GONE);
					nada20.setVisibility(View.GONE);
					nada21.setVisibility(View.GONE);
				}
		        boolean cerro;
		        boolean izq;
		        boolean der;
		        // These reads must follow the loop above, because they parse what it just wrote
		        // into textos1. reff must be at least 1 so that reff - 1 is a valid index. A
		        // deficit below 0.005 rounds to "0.0" and counts as not greater than zero.
		        cerro = Double.parseDouble(textos1[reff + 1].getText().toString()) > 0;
		        der = Double.parseDouble(textos1[reff].getText().toString()) > 0;
		        izq = Double.parseDouble(textos1[reff - 1].getText().toString()) > 0;
		        // The three flags pick the figure label. Figures 2 and 5, where both cerro and der
		        // are set, keep ref5 and long5 white; the others grey them out.
		        if (cerro & der & izq) 
		        {
		        	fig2.setText(context.getString(R.string.Fig) + " 2");
		        	ref5.setBackgroundColor(Color.parseColor("#ffffffff"));
		        	long5.setBackgroundColor(Color.parseColor("#ffffffff"));
		        } else if (!cerro & der & izq) 
		        {
		        	fig2.setText(context.getString(R.string.Fig) + " 3");
		        	ref5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        	long5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        } else if (cerro & !der & izq)
		        {
		        	fig2.setText(context.getString(R.string.Fig) + " 4");
		        	ref5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        	long5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        } else if (cerro & der & !izq) 
		        {
		        	fig2.setText(context.getString(R.string.Fig) + " 5");
		        	ref5.setBackgroundColor(Color.parseColor("#ffffffff"));
		        	long5.setBackgroundColor(Color.parseColor("#ffffffff"));
		        } else if (!cerro & !der & izq) 
		        {
		        	fig2.setText(context.getString(R.string.Fig) + " 6");
		        	ref5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        	long5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        } else if (Double.parseDouble(textos1[reff].getText().toString()) > 0)
		        {
		        	fig2.setText(context.getString(R.string.Fig) + " 7");
		        	ref5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        	long5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        } else if (Double.parseDouble(textos1[reff - 1].getText().toString()) > 0) 
				{
		        	fig2.setText(context.getString(R.string.Fig) + " 8");
		        	ref5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
		        	long5.setBackgroundColor(Color.parseColor("#81AAAAAA"));
				}
		        ref1.setText("1");
		        ref2.setText("2");
		        ref3.setText("3");
		        // Each length is scaled by 1.2 and rounded to two decimals. For example, Hm=3,
		        // Bm=2, b=0.3 gives 4.7*1.2 = 5.64.
		        long1.setText(String.valueOf(Math.round((Hm + Bm - b) * 1.2 * 100) / 100d));
		        long2.setText(String.valueOf(Math.round((Hm + Bm - a) * 1.2 * 100) / 100d));
		        long3.setText(String.valueOf(Math.round(Bm * 1.2 * 100) / 100d));
		        // weight per metre of the chosen bar diameter
		        Double pesolin = 0.0;
		        // The diameter is matched by exact double equality. Any value not listed, such as
		        // 14 or 25, falls through to the last weight.
		        if (diam1 == 8) 
		        {
		        	pesolin = 0.395;
		        } else if (diam1 == 10)
		        {
		        	pesolin = 0.617;
		        } else if (diam1 == 12)
		        {
		        	pesolin = 0.888;
		        } else if (diam1 == 16)
		        {
		        	pesolin = 1.58;
		        } else if (diam1 == 18)
		        {
		        	pesolin = 2.0;
		        } else if (diam1 == 22)
		        {
		        	pesolin = 2.98;
		        } else
		        {
		        	pesolin = 3.85;
		        }
		        // This sums the rounded lengths read back from the views, so it has to run after
		        // long1 to long3 are set.
		        Double pestot = Double.parseDouble(long1.getText().toString()) + Double.parseDouble(long2.getText().toString()) + Double.parseDouble(long3.getText().toString());
		        // These are bar counts across Bm and down Hm - h at spacing dist2, rounded to
		        // whole bars. For example, Bm=2 with dist2=20 gives 10, and Hm - h = 2.5 gives
		        // round(12.5) = 13.
		        Double aspro2est = (double) (Math.round(Bm * 100 / dist2));
		        Double aspro2cua = (double) (Math.round((Hm - h) * 100 / dist2));
		        // The steel total is divided by the section area Bm*h + (esup + Bm - a - b)*(Hm -
		        // h)/2, then rounded to a whole number. For example, with Hm=3, Bm=2, a=b=0.3,
		        // h=0.5, esup=0.3, dist2=20 and a 12 bar: (13.68 + 2.4*23) * 0.888 / 3.125 ≈
		        // 19.57, shown as 20. A zero area gives Infinity or NaN, which Math.round turns
		        // into Long.MAX_VALUE or 0.
		        cuant.setText(String.valueOf(Math.round((pestot + (1.2 * 2 * (aspro2est + aspro2cua))) * pesolin / (((Bm * h) + ((esup + Bm - a - b) * (Hm - h) / 2)))) / 1));
		        // Row 2 results are blanked and rows 3 to 8 are hidden. A fresh click on row 1
		        // therefore discards anything computed further down.
		        asprov2.setText("");
		        ref4.setText("");
		        ref5.setText("");
		        long4.setText("");
		        long5.setText("");
		        fig3.setVisibility(View.GONE);
				fig4.setVisibility(View.GONE);
				fig5.setVisibility(View.GONE);
				fig6.setVisibility(View.GONE);
				fig7.setVisibility(View.GONE);
				fig8.setVisibility(View.GONE);
				dia3_spinner.setVisibility(View.GONE);
				dia4_spinner.setVisibility(View.GONE);
				dia5_spinner.setVisibility(View.GONE);
				dia6_spinner.setVisibility(View.GONE);
				dia7_spinner.setVisibility(View.GONE);
				dia8_spinner.setVisibility(View.GONE);
				esp3_textview.setVisibility(View.GONE);
				esp4_textview.setVisibility(View.GONE);
				esp5_textview.setVisibility(View.GONE);
				esp6_textview.setVisibility(View.GONE);
				esp7_textview.setVisibility(View.GONE);
				esp8_textview.setVisibility(View.GONE);
				asprov3.setVisibility(View.GONE);
				asprov4.setVisibility(View.GONE);
				asprov5.setVisibility(View.GONE);
				asprov6.setVisibility(View.GONE);
				asprov7.setVisibility(View.GONE);
				asprov8.setVisibility(View.GONE);
				aplicar3.setVisibility(View.GONE);
				aplicar4.setVisibility(View.GONE);
				aplicar5.setVisibility(View.GONE);
				aplicar6.setVisibility(View.GONE);
				aplicar7.setVisibility(View.GONE);
				aplicar8.setVisibility(View.GONE);
				ref6.setVisibility(View.GONE);
				ref7.setVisibility(View.GONE);
				ref8.setVisibility(View.GONE);
				ref9.setVisibility(View.GONE);
				ref10.setVisibility(View.GONE);
				ref11.setVisibility(View.GONE);
				ref12.setVisibility(View.GONE);
				ref13.setVisibility(View.GONE);
				ref14.setVisibility(View.GONE);
				ref15.setVisibility(View.GONE);
				ref16.setVisibility(View.GONE);
				ref17.setVisibility(View.GONE);
				long6.setVisibility(View.GONE);
				long7.setVisibility(View.GONE);
				long8.setVisibility(View.GONE);
				long9.setVisibility(View.GONE);
				long10.setVisibility(View.GONE);
				long11.setVisibility(View.GONE);
				long12.setVisibility(View.GONE);
				long13.setVisibility(View.GONE);
				long14.setVisibility(View.GONE);
				long15.setVisibility(View.GONE);
				long16.setVisibility(View.GONE);
				long17.setVisibility(View.GONE);
				nada22.setVisibility(View.GONE);
				nada23.setVisibility(View.GONE);
				nada24.setVisibility(View.GONE);
				nada25.setVisibility(View.GONE);
				nada26.setVisibility(View.GONE);
				nada27.setVisibility(View.GONE);
				nada28.setVisibility(View.GONE);
				nada29.setVisibility(View.GONE);
				nada30.setVisibility(View.GONE);
				nada31.setVisibility(View.GONE);
				nada32.setVisibility(View.GONE);
				nada33.setVisibility(View.GONE);
			}
		}	
	}
}
