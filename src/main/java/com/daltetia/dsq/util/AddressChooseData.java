package com.daltetia.dsq.util;

/**
 * The address data handed to DataSelectDialog, which takes it as it is and is never shown: the
 * address picker the screens show reads province.json through GetJsonDataUtil and JsonBean.
 */
public class AddressChooseData {
}
