/*
 * Plain holder for one public key and value string pair.
 */
package com.drametor.zzoa.PersenterUntils;

public class PersenterModel {
        public String key;
        public String value;
}
