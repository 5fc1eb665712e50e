package com.lanlaza.callofmodernwar.wutr.ui;

//Empty interface of Panel Marker
public interface PanelMarker {
}
