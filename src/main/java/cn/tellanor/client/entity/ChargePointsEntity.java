package cn.tellanor.client.entity;

/**
 * One charge point of a game; rmb is its price in cents, and a gold of -1 cannot be bought.
 */
public class ChargePointsEntity
{
  private int chargepoint_id;
  private int gold;
  private int rmb;
  private String xiaomi_code;

  public int getChargepoint_id()
  {
    return this.chargepoint_id;
  }

  public void setChargepoint_id(int chargepoint_id)
  {
    this.chargepoint_id = chargepoint_id;
  }

  public int getGold()
  {
    return this.gold;
  }

  public void setGold(int gold)
  {
    this.gold = gold;
  }

  public int getRmb()
  {
    return this.rmb;
  }

  public void setRmb(int rmb)
  {
    this.rmb = rmb;
  }

  public String getXiaomi_code()
  {
    return this.xiaomi_code;
  }

  public void setXiaomi_code(String xiaomi_code)
  {
    this.xiaomi_code = xiaomi_code;
  }
}
