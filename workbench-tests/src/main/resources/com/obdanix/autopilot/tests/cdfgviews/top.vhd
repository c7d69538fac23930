entity top is port (a, b : in std_logic_vector(31 downto 0); ap_return : out std_logic_vector(31 downto 0)); end;
architecture behav of top is
  signal prod_fu_92_p2 : std_logic_vector(31 downto 0);
begin
  prod_fu_92_p2 <= std_logic_vector(unsigned(a) * unsigned(b));
  ap_return <= prod_fu_92_p2;
end behav;
