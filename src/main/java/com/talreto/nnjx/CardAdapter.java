/*
 * Contract for card pagers: count, card at a position, maximum elevation factor.
 */
package com.talreto.nnjx;

import android.support.v7.widget.CardView;

interface CardAdapter {

    int getCount();

    CardView getCardViewAt(int position);

    int getMaxElevationFactor();

    void setMaxElevationFactor(int i);
}
