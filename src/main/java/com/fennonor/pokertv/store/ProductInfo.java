package com.fennonor.pokertv.store;

/**
 * One chips pack on sale: store product id, price text and the chips it gives.
 */
public class ProductInfo {
  public String id;
  public String price;
  public int chips;

  public ProductInfo(String id, String price, int chips) {
    this.id = id;
    this.price = price;
    this.chips = chips;
  }
}
