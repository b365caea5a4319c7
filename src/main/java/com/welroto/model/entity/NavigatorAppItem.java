/*
 * Class with no fields, constructors or methods of its own.
 */
package com.welroto.model.entity;

public class NavigatorAppItem {
}
