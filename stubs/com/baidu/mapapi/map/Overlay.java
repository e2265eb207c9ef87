// Stand-in for the Baidu Map SDK 2.x Overlay (not the real SDK): the common type of the layers a
// MapView holds.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
