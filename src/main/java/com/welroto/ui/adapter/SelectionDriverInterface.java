/*
 * Callback contract that receives the ResponseEntity chosen as a driver.
 */
package com.welroto.ui.adapter;

import com.welroto.model.entity.ResponseEntity;

public interface SelectionDriverInterface {

    void onDriverSelected(ResponseEntity driver);
}
