// Stand-in for the AMap SDK's LocationSource (not served): only its listener type is used by the
// app, as a field type.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
