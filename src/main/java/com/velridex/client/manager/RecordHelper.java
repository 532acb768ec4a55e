package com.velridex.client.manager;

/**
 * Declares no members, so instances carry no state or behavior.
 */
public class RecordHelper {
}
