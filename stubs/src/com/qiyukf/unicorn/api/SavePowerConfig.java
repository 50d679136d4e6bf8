// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): the power-saving settings; the app
// sets none of them, so the stand-in has none.
package com.qiyukf.unicorn.api;

public class SavePowerConfig {
}
