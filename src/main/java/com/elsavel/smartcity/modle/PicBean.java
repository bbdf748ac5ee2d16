package com.elsavel.smartcity.modle;

import java.io.Serializable;

// Picture holder declared by PerInformationActivity; no member is used.
public class PicBean implements Serializable {
}
