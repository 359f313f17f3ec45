/*
 * Declares no fields or methods, so an instance holds no data of its own.
 */
package com.fenrevio.car.entity;

public class Vouchers {
}
