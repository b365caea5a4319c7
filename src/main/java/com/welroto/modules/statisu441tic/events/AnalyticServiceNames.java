/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.welroto.modules.statisu441tic.events;

public class AnalyticServiceNames {
}
