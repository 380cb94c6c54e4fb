// Stand-in for the X2C inflate_lib layout attribute: the attribute's raw value as written in the XML.
package com.by.inflate_lib.attr;

public class PushRecheckDialogConfig {

    public String value;
}
