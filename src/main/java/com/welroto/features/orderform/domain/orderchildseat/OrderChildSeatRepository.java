/*
 * Stores the pending child-seat choice, read back as an entity constant, which callers treat as
 * unset when null, and cleared on request.
 */
package com.welroto.features.orderform.domain.orderchildseat;

import com.welroto.features.orderform.data.dto.OptionsEntity;
import com.welroto.features.orderform.domain.dto.OptionsDomain;

public interface OrderChildSeatRepository {
    void clearChildSeatCache();

    OptionsEntity.ChildSeatEntity getChildSeatSelected();

    void setChildSeatSelected(final OptionsDomain.ChildSeatDomain childSeatSelected);
}
