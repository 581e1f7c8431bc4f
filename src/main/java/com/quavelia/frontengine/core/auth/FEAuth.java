package com.quavelia.frontengine.core.auth;

/**
 * Gson-mapped FEAuth object of a map response. No part of the app reads its fields.
 */
public class FEAuth {
}
