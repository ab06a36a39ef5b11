// Stand-in for the Momo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.immomo.gamesdk.util;

public enum MDKLogoPlaceType {
    MDKLogoPlaceLeftLower
}
