// Stand-in for the HTTP method enum (obfuscated name e8.a) that request.BaseRequest takes.
package e8;

public enum a {
    GET, POST, PUT, DELETE
}
