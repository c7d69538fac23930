module top (ap_clk, ap_rst, a, b, ap_return);
input ap_clk, ap_rst;
input [31:0] a, b;
output [31:0] ap_return;
wire [31:0] prod_fu_92_p2;
wire [3:0] i_next_fu_86_p2;
assign prod_fu_92_p2 = (a * b);
assign ap_return = prod_fu_92_p2;
endmodule
