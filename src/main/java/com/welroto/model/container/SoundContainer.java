/*
 * Builds the alert sound list when constructed. It uses the sounds stored in shared preferences if
 * there are any, or else one default entry per alert target type.
 */
package com.welroto.model.container;

import com.welroto.R;
import com.welroto.model.entity.SoundEntity;
import com.welroto.model.enumeration.AlertSoundTargetTypes;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import java.util.List;

public class SoundContainer extends EntityListContainer<SoundEntity> {

    public SoundContainer() {
        super();
        loadSounds();
    }

    /**
     * Stored sounds replace the backing list outright. Defaults take their target type value from
     * the enum index, so reordering AlertSoundTargetTypes changes which value each type gets.
     */
    private void loadSounds() {
        List<SoundEntity> sounds = SharedPreferencesWork.getInstance().getAlertSounds();
        if (!sounds.isEmpty()) {
            items = sounds;
        } else {
            AlertSoundTargetTypes[] values = AlertSoundTargetTypes.values();
            for (int i = 0; i < values.length; i++) {
                SoundEntity sound = new SoundEntity();
                AlertSoundTargetTypes value = values[i];
                sound.setDefault();
                sound.setSoundTargetTypeValue(i);
                sound.setDefaultSoundRes(soundResFor(value));
                items.add(sound);
            }
        }
    }

    /**
     * Only ASAP and pre-booking orders get a raw sound resource; every other type returns 0.
     */
    private int soundResFor(AlertSoundTargetTypes value) {
        switch (value) {
            case ASAP_ORDER:
                return R.raw.simple_order_sound;
            case PRE_BOOKING_ORDER:
                return R.raw.preorder_sound;
            case CANCELLATION:
                return 0;
            case NOTIFICATION:
                return 0;
            default:
                return 0;
        }
    }
}
