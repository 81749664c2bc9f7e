// Stand-in for the request factory (obfuscated name e8.c_2) that request.BaseRequest is handed.
package e8;

public interface c_2 {
}
