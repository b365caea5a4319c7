/*
 * Routes clicks from the map's zoom-in, zoom-out and move-to-location buttons to a MapButtonClick
 * listener, chosen by view id; clicks from any other view are ignored.
 */
package com.welroto.ui.fragment;

import android.view.View;

import com.welroto.R;

public class OnMapButtonHandler implements View.OnClickListener {

    MapButtonClick listener;

    public OnMapButtonHandler(MapButtonClick listener){
        this.listener = listener;
    }

    @Override public void onClick(View v) {
        switch(v.getId()) {
            case R.id.imagebutton_zoom_in:
                listener.zoomIn();
                break;
            case R.id.imagebutton_zoom_out:
                listener.zoomOut();
                break;
            case R.id.imagebutton_move_to_user_location:
                listener.moveToUserLocation();
                break;
        }
    }

    /**
     * Adds the two zoom actions to the location move inherited from MapButtClickCustom, so a
     * listener passed to the handler must implement all three.
     */
    public interface MapButtonClick extends MapButtClickCustom {

        public void zoomIn();

        public void zoomOut();

    }

    public interface MapButtClickCustom {

        public void moveToUserLocation();

    }

}
