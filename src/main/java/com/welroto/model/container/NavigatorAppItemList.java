package com.welroto.model.container;

import com.welroto.model.entity.NavigatorAppItem;

public class NavigatorAppItemList extends EntityListContainer<NavigatorAppItem> {
}
