// Stands in for Facebook's GraphResponse: a plain stand-in (the code only logs it).
package com.facebook;

public class GraphResponse {
}
