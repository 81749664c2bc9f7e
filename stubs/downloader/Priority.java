// Stands in for the file downloader's request priority (coolerfall Priority).
package downloader;

public enum Priority {
    HIGH
}
