// Stands in for Firebase's AuthResult: a plain stand-in with nothing in it (the code reads nothing).
package com.google.firebase.auth;

public class AuthResult {
}
