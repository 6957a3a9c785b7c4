/*
 * Empty marker type with no methods; VolumeSuggestUiModel implements it.
 */
package com.ralmedex.mg.model;

public interface VolumeUiModel {

}
