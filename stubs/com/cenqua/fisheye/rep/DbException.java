// Stands in for the host's database error; nothing throws it here.
package com.cenqua.fisheye.rep;

public class DbException extends Exception
{
}
