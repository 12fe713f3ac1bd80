// Stand-in for the app store's subscription/billing service: no store is reached. It always
// answers that no subscription is active and that a purchase was not completed.
package tienda;

import android.app.Activity;
import android.content.Context;

public class TiendaSuscripciones {

    public static boolean haySuscripcionActiva(Context c) {
        return false;
    }

    public static boolean comprarSuscripcion(Activity a) {
        return false;
    }
}
