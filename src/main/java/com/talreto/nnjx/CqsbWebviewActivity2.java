package com.talreto.nnjx;

/**
 * The page screen of the Chongqing tabs; its address comes as "url".
 */
public class CqsbWebviewActivity2 extends MyWebviewActivity {
}
