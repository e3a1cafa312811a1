// Stand-in for Compose's FontFamily (d = Default), under the short name the app's shrunk code uses.
package f2;

public class i_2 {
    public static final i_2 d = new i_2();
}
