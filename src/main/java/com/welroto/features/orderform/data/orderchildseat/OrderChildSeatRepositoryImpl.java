/*
 * Keeps the chosen child seat in the shared feature cache under a fixed key. The write converts
 * the domain seat to its entity form through OrderFormEntityMapper. The read casts the cached
 * object back to ChildSeatEntity, and the clear call removes the entry.
 */
package com.welroto.features.orderform.data.orderchildseat;

import com.welroto.features.orderform.data.dto.OptionsEntity;
import com.welroto.features.orderform.data.dto.OrderFormEntityMapper;
import com.welroto.features.orderform.domain.dto.OptionsDomain;
import com.welroto.features.orderform.domain.orderchildseat.OrderChildSeatRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;

public class OrderChildSeatRepositoryImpl implements OrderChildSeatRepository {

    private static final String KEY_CHILD_SEAT = "KEY_CHILD_SEAT";

    private final FeatureCache mFeatureCache;

    public OrderChildSeatRepositoryImpl(FeatureCache featureCache) {
        mFeatureCache = featureCache;
    }

    @Override
    public void clearChildSeatCache() {
        mFeatureCache.remove(KEY_CHILD_SEAT);
    }

    @Override
    public OptionsEntity.ChildSeatEntity getChildSeatSelected() {
        // The cast assumes the key was written only by setChildSeatSelected, which stores a
        // ChildSeatEntity.
        return (OptionsEntity.ChildSeatEntity) mFeatureCache.get(KEY_CHILD_SEAT);
    }

    @Override
    public void setChildSeatSelected(OptionsDomain.ChildSeatDomain childSeatDomain) {
        // A null domain seat throws inside the mapper's switch before anything is cached.
        mFeatureCache.putParcelable(KEY_CHILD_SEAT, OrderFormEntityMapper.mapChildSeatDomainToChildSeatEntity(childSeatDomain));
    }
}
