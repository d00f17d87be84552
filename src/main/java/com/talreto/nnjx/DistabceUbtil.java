package com.talreto.nnjx;

import java.util.Locale;

public class DistabceUbtil {
        /**
         * Input is metres as a decimal string. A non-numeric value throws NumberFormatException.
         */
        public static String distanceUntil( String distance){

            String m;
            String km;
            boolean ifdistance;
            m=distance+"m";
            // Exactly 1000 stays in metres, e.g. "1000m". The "m" form keeps the input text
            // unchanged.
            ifdistance =  Double.valueOf(distance)>1000;
            if (ifdistance) {
                km=String.format(Locale.US, "%.2f", Arith.div(Double.valueOf(distance), Double.valueOf(1000))) +"km";
                // The quotient prints with two decimals, then the cut drops "km" plus one more
                // character: 1.53 gives "1.53km", which becomes "1.5km"; 2 gives "2.00km", "2.0km".
                km=km.substring(0,km.length()-3)+"km";

                return  km;
            } else {

                return  m;
            }
        }
}
