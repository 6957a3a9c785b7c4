// Stand-in for com.github.anastr:speedviewlib (not served): the style of a gauge's stroke ends.
package com.github.anastr.speedviewlib.components;

public enum Style {
    BUTT
}
