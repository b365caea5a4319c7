/*
 * Class meant for shared-preferences constants that declares no members.
 */
package com.welroto.persistence.preferences;

public class SharedPreferencesConstants {
}
